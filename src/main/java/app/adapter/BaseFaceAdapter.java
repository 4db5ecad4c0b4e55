/*
 * Gives RecyclerView adapters a shared tap callback that reports both the adapter and the tapped
 * position.
 */
package app.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class BaseFaceAdapter<VH extends RecyclerView.ViewHolder>
  extends RecyclerView.Adapter<VH>
{
  public interface OnItemClickListener
  {
    void onItemClick(RecyclerView.Adapter<?> adapter, int position);
  }
}
