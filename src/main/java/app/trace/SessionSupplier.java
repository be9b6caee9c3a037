package app.trace;

/**
 * Kind 0 passes true to settings.e; every other kind passes false.
 */
public final class SessionSupplier implements j5.a_2 {
    public final int kind;
    public final MockGpsDelivery delivery;

    public SessionSupplier(MockGpsDelivery mockGpsDelivery, int i) {
        this.kind = i;
        this.delivery = mockGpsDelivery;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return this.delivery.settings.e(true);
            default:
                return this.delivery.settings.e(false);
        }
    }
}
