package com.valrebex.live.host

import java.io.DataInputStream
import java.io.EOFException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * The live-streaming ingest server (an RTMP server's place) on this machine: a TCP listener on the
 * loopback address that takes one publisher. It reads what the native-lib stand-in
 * (stubs/native/native-lib.c) writes: the line "PUBLISH <app> <key>", then frames of a type byte
 * ('V' or 'A'), a key-frame byte, the size (4 bytes) and timestamp (8 bytes), and the bytes.
 * [url] names it as "localhost", the host name a destination's RTMP URL gives. A [stalled] ingest
 * takes the connection but reads nothing, as a link that cannot carry the stream.
 */
class Ingest(private val stalled: Boolean = false) : AutoCloseable {
    private val server = ServerSocket().apply {
        if (stalled) receiveBufferSize = 4096
        bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 1)
    }
    private var socket: Socket? = null

    val url = "rtmp://localhost:${server.localPort}/live"

    @Volatile var publish: String? = null
        private set
    val videoFrames = AtomicInteger()
    val audioFrames = AtomicInteger()
    val bytes = AtomicLong()
    @Volatile var closedByPublisher = false
        private set

    init {
        Thread({
            runCatching {
                val connection = server.accept().also { socket = it }
                if (!stalled) read(DataInputStream(connection.getInputStream()))
            }
        }, "ingest").apply { isDaemon = true }.start()
    }

    private fun read(input: DataInputStream) {
        publish = generateSequence { input.read().takeIf { it >= 0 && it != '\n'.code } }
            .map { it.toChar() }.joinToString("")
        try {
            while (true) {
                val type = input.readUnsignedByte()
                input.readUnsignedByte()
                val size = input.readInt()
                input.readLong()
                input.readFully(ByteArray(size))
                bytes.addAndGet(size.toLong())
                if (type == 'V'.code) videoFrames.incrementAndGet() else audioFrames.incrementAndGet()
            }
        } catch (e: EOFException) {
            closedByPublisher = true
        }
    }

    override fun close() {
        socket?.close()
        server.close()
    }
}

/** Lets the app run until [done] holds, at most [millis]; returns whether it holds. */
fun AppHost.settleUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
    var left = millis
    while (!done() && left > 0) {
        settle(100)
        left -= 100
    }
    return done()
}
