package app.ui;

/* Holder for two service providers. */
public final class ProviderHolder implements q4.d_2, t4.a_2 {
    /**
     * Both fields are public and mutable, and they stay null until assigned.
     */
    public ServiceProvider first;
    public ServiceProvider second;
}
