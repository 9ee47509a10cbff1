/*
 * An immutable event that carries nothing but its name string.
 */
package screens

class ScreenEvent(val name: String)
