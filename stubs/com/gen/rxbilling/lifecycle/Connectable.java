/*
 * Stand-in for the RxBilling library (com.gen.rxbilling), not served by Maven Central: only the
 * members this app calls. Something that holds a connection while its Flowable is subscribed.
 */
package com.gen.rxbilling.lifecycle;

import io.reactivex.Flowable;

public interface Connectable<T> {

    /**
     * The connection stays open while this is subscribed and closes when it is disposed.
     */
    Flowable<T> connect();
}
