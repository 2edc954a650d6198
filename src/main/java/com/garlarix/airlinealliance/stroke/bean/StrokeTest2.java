package com.garlarix.airlinealliance.stroke.bean;

/**
 * 示例行程的提醒 (title and content of a sample reminder)
 */
public class StrokeTest2 extends StrokeMessageInfo {

	/**
	 * Only title and content are set, so every other field stays null.
	 */
	public StrokeTest2(String title, String content) {
		setScheduleName(title);
		setScheduleContent(content);
	}
}
