/** Stand-in for RxCache's EvictProvider (io.rx_cache2): used by this app only as a parameter type, never constructed. */
package io.rx_cache2;

public class EvictProvider {
}
