package app.ui;
public class NewsWebViewClient extends android.webkit.WebViewClient { public NewsWebViewClient(Object o) {} }
