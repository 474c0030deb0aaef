package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/**
 * Stand-in for androidx.appcompat's activity, on the framework Activity: {@code i} sets a Toolbar
 * as the action bar, and it hosts the fragment manager, the back dispatcher, result launchers
 * (answered through requestPermissions and startActivityForResult) and menu providers.
 */
public class AppCompatActivity extends Activity {
    private static final int FIRST_REQUEST_CODE = 0x5A00;
    private final List<ActivityResultCallback> resultCallbacks = new ArrayList<>();
    private final Map<MenuProvider, Fragment> menuProviders = new LinkedHashMap<>();
    private FragmentManager fragmentManager;
    private OnBackPressedDispatcher backDispatcher;
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getSupportFragmentManager().executePendingTransactions();
    }

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        if (backDispatcher == null) {
            backDispatcher = new OnBackPressedDispatcher(super::onBackPressed);
        }
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    public void i(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (actionBar == null || actionBar.bar != bar) {
            actionBar = new ActionBar(bar);
        }
        return actionBar;
    }

    public ActivityResultLauncher registerForActivityResult(ActivityResultContract contract, ActivityResultCallback callback) {
        // No lifecycle check here, where androidx throws if the activity is already started; a
        // late call here just takes the next request code.
        resultCallbacks.add(callback);
        return new ActivityResultLauncher(this, contract, FIRST_REQUEST_CODE + resultCallbacks.size() - 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        deliverResult(requestCode, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        deliverResult(requestCode, new ActivityResult(resultCode, data));
        getSupportFragmentManager().dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getSupportFragmentManager().dispatchResume();
    }

    private void deliverResult(int requestCode, Object result) {
        int index = requestCode - FIRST_REQUEST_CODE;
        if (index >= 0 && index < resultCallbacks.size()) {
            resultCallbacks.get(index).onActivityResult(result);
        }
    }

    /** The provider's items stay in the options menu while the owner fragment has its view. */
    public void addMenuProvider(MenuProvider provider, Fragment owner) {
        menuProviders.put(provider, owner);
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        boolean show = super.onCreatePanelMenu(featureId, menu);
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            // Providers are dropped only here, when the options menu is rebuilt, so a selection
            // may still reach one whose owner lost its view; androidx drops a provider as soon as
            // its owner is destroyed and rebuilds the menu.
            menuProviders.values().removeIf(owner -> owner.getView() == null);
            for (MenuProvider provider : menuProviders.keySet()) {
                provider.onCreateMenu(menu, getMenuInflater());
                show = true;
            }
        }
        return show;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        for (MenuProvider provider : menuProviders.keySet()) {
            if (provider.onMenuItemSelected(item)) {
                return true;
            }
        }
        return false;
    }
}
