/*
 * Wraps TakePhotoActivity.displayRetakeControls for one activity as a Runnable that can be posted
 * to a handler or an executor.
 */
package app.listener;

import com.jalmevio.superphotoframer.uiact.TakePhotoActivity;

public class ShowRetakeControls implements Runnable {
	public final TakePhotoActivity activity;
	
	public ShowRetakeControls(TakePhotoActivity activity) {
        this.activity = activity;
    }
	
	/**
	 * Runs displayRetakeControls on whatever thread executes this Runnable.
	 */
	public void run() {
		TakePhotoActivity.displayRetakeControls(activity);
	}
}
