package config;

/**
 * The app details the server sends with its settings, under the names the About screen reads:
 * c the app name, b the email, d the phone, f the website, g the description, i the developer page.
 */
public final class SettingsInfo {

    public Object b, c, d, f, g, i;
}
