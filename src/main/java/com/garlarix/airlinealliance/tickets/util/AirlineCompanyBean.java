package com.garlarix.airlinealliance.tickets.util;

/**
 * One airline of the result filter: logo, two-letter code ("" for 不限) and name, and whether the
 * user has ticked it.
 */
public class AirlineCompanyBean {

	private int icon;
	private String forShort;
	private String name;
	/**
	 * Only checked can change after construction; it starts false, so a new list has nothing
	 * ticked.
	 */
	private boolean checked;

	public AirlineCompanyBean(int icon, String forShort, String name) {
		this.icon = icon;
		this.forShort = forShort;
		this.name = name;
	}

	public int getIcon() {
		return icon;
	}

	public String getForShort() {
		return forShort;
	}

	public String getName() {
		return name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
