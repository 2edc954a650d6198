package com.garlarix.airlinealliance.tickets.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Shows one fragment of a list in a container at a time, chosen by the checked RadioButton of a
 * RadioGroup: the n-th button shows the n-th fragment. A fragment is added the first time its tab
 * is chosen and only hidden when another tab is, so it keeps its state.
 */
public class FragmentTabUtils implements RadioGroup.OnCheckedChangeListener {

	private List<Fragment> fragments;
	private RadioGroup rgs;
	private FragmentManager fragmentManager;
	private int fragmentContentId;
	private int currentTab;
	private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

	/**
	 * The fragments list must not be empty, and child i of the RadioGroup must be the button for
	 * fragment i, because tabs are matched by child index.
	 */
	public FragmentTabUtils(FragmentManager fragmentManager, List<Fragment> fragments, int fragmentContentId,
			RadioGroup rgs) {
		this.fragments = fragments;
		this.rgs = rgs;
		this.fragmentManager = fragmentManager;
		this.fragmentContentId = fragmentContentId;
		// The listener is attached before button 0 is checked, so that setChecked call reaches
		// onCheckedChanged with index 0.
		rgs.setOnCheckedChangeListener(this);
		// The first tab is shown at once, with its button checked.
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(fragmentContentId, fragments.get(0));
		ft.commit();
		// currentTab is 0 before button 0 is checked, so the resulting callback sees no switch and
		// adds nothing twice.
		currentTab = 0;
		((android.widget.RadioButton) rgs.getChildAt(0)).setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		for (int i = 0; i < rgs.getChildCount(); i++) {
			if (rgs.getChildAt(i).getId() == checkedId) {
				if (i != currentTab) {
					Fragment fragment = fragments.get(i);
					FragmentTransaction ft = fragmentManager.beginTransaction();
					// hide and show do not run lifecycle callbacks, so onPause and onResume are
					// called directly on the leaving and returning fragments.
					fragments.get(currentTab).onPause();
					if (fragment.isAdded()) {
						fragment.onResume();
					} else {
						ft.add(fragmentContentId, fragment);
					}
					for (int j = 0; j < fragments.size(); j++) {
						if (j == i) {
							ft.show(fragments.get(j));
						} else {
							ft.hide(fragments.get(j));
						}
					}
					ft.commit();
					currentTab = i;
				}
				// The extra listener is told even when the already shown tab is checked again.
				if (onRgsExtraCheckedChangedListener != null) {
					onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, i);
				}
			}
		}
	}

	public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
		this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
	}

	/**
	 * Told after a tab is switched, with the index of the chosen button.
	 */
	public interface OnRgsExtraCheckedChangedListener {
		void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
	}
}
