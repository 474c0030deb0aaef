package lantevik.tamilaudiopro.activity;
public class QueueActivity extends android.app.Activity { public void handleBackPressed() { finish(); } }
