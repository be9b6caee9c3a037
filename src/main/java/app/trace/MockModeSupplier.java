/*
 * Deferred call that switches the fused client's mock mode, for code that takes a Function0 and
 * runs it later. It returns whatever setMockMode returns, so the caller can wait on that result or
 * watch it.
 */
package app.trace;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 turns the fused client's mock mode on (fusedClient.setMockMode(true)); every other kind turns it
 * off.
 */
public final class MockModeSupplier implements Function0 {
    public final int kind;
    public final MockGpsDelivery delivery;

    public MockModeSupplier(MockGpsDelivery delivery, int kind) {
        this.kind = kind;
        this.delivery = delivery;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.delivery.fusedClient.setMockMode(true);
            default:
                return this.delivery.fusedClient.setMockMode(false);
        }
    }
}
