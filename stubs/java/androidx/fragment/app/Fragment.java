package androidx.fragment.app;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for androidx.fragment's fragment: while its manager holds it, it has its host activity
 * and the view its onCreateView made inside the container.
 */
public class Fragment implements ComponentCallbacks {
    AppCompatActivity host;
    FragmentManager manager;
    String tag;
    int containerId;
    View view;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public final AppCompatActivity getActivity() {
        return host;
    }

    public final AppCompatActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getTag() {
        return tag;
    }

    public final FragmentManager getParentFragmentManager() {
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return manager;
    }

    public View getView() {
        return view;
    }

    /** The fragment stands for its view's lifecycle: it ends when the view goes. */
    public Fragment getViewLifecycleOwner() {
        // Never throws, where androidx throws IllegalStateException when the fragment has no view.
        return this;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask,
                                           int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        getParentFragmentManager().resultTarget = this;
        requireActivity().startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

    /** Gets the result of what this fragment started through startIntentSenderForResult. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Called each time the host activity resumes. */
    public void onResume() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
