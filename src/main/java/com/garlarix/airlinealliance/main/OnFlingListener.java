/*
 * Callbacks for a fling or roll gesture: automatic open, close or fling by a distance, completion
 * at a scroll offset, and roll progress and end.
 */
package com.garlarix.airlinealliance.main;

public interface OnFlingListener {
	public void autoFlingToOpen();
	public void autoFlingToClose();
    public void autoFling(int distance);
    public void completeActiion(float scrollY);
    public void onRoll(float x);
    public void onRollEnd(float x);
}
