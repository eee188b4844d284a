// Stand-in for the MRN SDK's MRNFragment (the plain React Native page container as a Fragment, not in
// this build): MRNBaseFragment with its default loading view; its arguments' mrn link ("mrn_arg")
// names the bundle and component that it shows.
package com.meituan.android.mrn.container;

public class MRNFragment extends MRNBaseFragment {
}
