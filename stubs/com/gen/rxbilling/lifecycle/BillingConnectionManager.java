/*
 * Stand-in for the RxBilling library (com.gen.rxbilling), not served by Maven Central: only the
 * members this app calls. Keeps a Connectable connected from ON_CREATE to ON_DESTROY of the
 * lifecycle it observes.
 */
package com.gen.rxbilling.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;

public class BillingConnectionManager<T> implements LifecycleEventObserver {

    private final Connectable<T> connectable;
    private Disposable disposable;

    public BillingConnectionManager(Connectable<T> connectable) {
        this.connectable = connectable;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            connect();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            disconnect();
        }
    }

    private void connect() {
        disconnect();
        // Connection errors are left to the connection's own transformer, which retries.
        disposable = connectable.connect().subscribe(connection -> {
        }, error -> {
        });
    }

    private void disconnect() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
