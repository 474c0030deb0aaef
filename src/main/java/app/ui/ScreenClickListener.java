package app.ui;
public class ScreenClickListener implements android.view.View.OnClickListener { public ScreenClickListener(Object o, int i) {} public void onClick(android.view.View v) {} }
