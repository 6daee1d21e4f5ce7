package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's DialogFragment under the obfuscated name the app was built
 * against. Each obfuscated member hands on to the platform's android.app.DialogFragment.
 */
public class rvsbssk extends android.app.DialogFragment {

	/** setCancelable(true) on a new fragment. */
	public void SdyfpfK() {
		setCancelable(true);
	}

	/** onCreate. */
	public void SdyfpfK(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		SdyfpfK(savedInstanceState);
	}

	/** onCreateView. */
	public View SdyfpfK(LayoutInflater inflater, ViewGroup container) {
		return super.onCreateView(inflater, container, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return SdyfpfK(inflater, container);
	}

	/** onCreateDialog. */
	public Dialog cGumTix() {
		return super.onCreateDialog(null);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return cGumTix();
	}

	/** onDetach. */
	public void LofQjLP() {
		super.onDetach();
	}

	@Override
	public void onDetach() {
		LofQjLP();
	}

	/** onDestroy. */
	public void TMJzMAK() {
		super.onDestroy();
	}

	@Override
	public void onDestroy() {
		TMJzMAK();
	}

	/** onSaveInstanceState. */
	public void rvsbssk(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		rvsbssk(outState);
	}

	/** getActivity. */
	public Activity RpChTHD() {
		return getActivity();
	}

	/** getResources. */
	public Resources TTHExJY() {
		return getResources();
	}

	/** isInLayout. */
	public boolean ludvekH() {
		return isInLayout();
	}
}
