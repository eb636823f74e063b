package app.live.recorder

class MonotonicClock {
    private var lastTimestamp: Long = 0

    // Microsecond timestamp that never goes below the last one returned
    fun nextMonotonicMicros(): Long {
        var mcts = System.nanoTime() / 1000

        // This clamps to the last value, so equal timestamps can repeat.
        if (mcts < lastTimestamp) {
            mcts += lastTimestamp - mcts
        }

        lastTimestamp = mcts
        return mcts
    }
}
