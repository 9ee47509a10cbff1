/*
 * Holds a Lazy of any type; its value is made only when first read.
 */
package providers

class LazyHolder(val lazyValue: Lazy<*>)
