package app.alviza;

/**
 * Fetched through generatedComponent() and injected once per activity by
 * AlviZaInjectListener.
 */
public interface AlviZaComponent {
    void inject();
}
