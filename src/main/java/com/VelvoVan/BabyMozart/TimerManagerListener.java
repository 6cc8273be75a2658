/*
 * Three callbacks a listener implements for timer start, stop and close.
 */
package com.VelvoVan.BabyMozart;

public interface TimerManagerListener {
	public void onTimerStart();
	public void onTimerStop();
	public void onTimerClose();
}
