package app.binding;

import views.DivView;

/** Stand-in for DivKit's binding context: its root view, the view bound and the resolver. */
public class BindingContext {
    public DivView rootView;
    public Object divView;
    public Object resolver;
}
