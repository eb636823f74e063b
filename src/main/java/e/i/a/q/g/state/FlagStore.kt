/*
 * Holds one mutable Boolean that starts as false, with no synchronization.
 */
package e.i.a.q.g.state

class FlagStore {
    var flag : Boolean = false
}
