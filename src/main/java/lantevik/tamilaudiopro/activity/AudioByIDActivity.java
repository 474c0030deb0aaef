package lantevik.tamilaudiopro.activity;
public class AudioByIDActivity extends android.app.Activity { }
