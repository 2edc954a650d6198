package com.garlarix.airlinealliance.tickets.fragments;

import android.support.v4.app.Fragment;

/**
 * Base of the ticket fragments (booking page, calendar, result filters): a support-library
 * Fragment, so they can sit in a FragmentActivity and in the home page's pager.
 */
public abstract class BasePtbFragment extends Fragment {
}
