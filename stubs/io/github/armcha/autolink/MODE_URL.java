// Stand-in for the AutoLinkTextViewV2 library (io.github.armcha.autolink), not served by Maven
// Central: only the members this app calls.
package io.github.armcha.autolink;

/**
 * Web links starting with http:// or https://. Used as MODE_URL.INSTANCE, as Java sees a Kotlin
 * object.
 */
public final class MODE_URL extends Mode {

    public static final MODE_URL INSTANCE = new MODE_URL();

    private MODE_URL() {
    }
}
