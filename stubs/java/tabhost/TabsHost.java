package tabhost;

import androidx.viewpager.widget.ViewPager;

import app.action.ActionDispatcher;
import app.binding.BindingContext;

/** Stand-in for DivKit's tabs host: its pager and action binder. */
public class TabsHost {
    public ViewPager pager;
    public ActionBinder actionBinder;

    public static final class ActionBinder {
        public BindingContext bindingContext;
        public ActionDispatcher divActionBinder;
    }
}
