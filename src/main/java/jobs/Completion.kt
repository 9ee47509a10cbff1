/*
 * Alias for a CompletableFuture whose result may be any value or null.
 */
package jobs

import java.util.concurrent.CompletableFuture

typealias Completion = CompletableFuture<Any?>
