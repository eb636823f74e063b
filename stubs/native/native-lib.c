/*
 * Stand-in for the native library "native-lib" (not in the tree, not served): the streaming core
 * behind com.valrebex.live.core.StudioCloudService and the audio encoder behind
 * com.valrebex.live.core.OpusEncoder. It has the `external` functions of both classes under their
 * JNI names and calls back into the methods that the native side calls.
 *
 * StudioCloudService: nativeStart reads the Config object (streamUrl, streamKey, minBitrate,
 * startBitrate, maxBitrate, in kbps) and starts one worker thread, which
 *  - connects over TCP to the host and port of the URL (rtmp://host[:port]/app, port 1935 if none),
 *    as a publisher connects to its ingest server, and on success writes one line
 *    "PUBLISH <app> <key>\n" and calls onServiceDidConnect(). A URL that does not parse or a host
 *    that does not answer leaves the service unconnected (the Observer has no failure callback):
 *    no callback, and frames are dropped from then on;
 *  - writes each frame handed to nativeSendVideo / nativeSendAudio to the socket in a plain
 *    framing (no RTMP/FLV): one byte 'V' or 'A', one byte 1 for a key frame else 0, the size as
 *    4 bytes and the timestamp (ms) as 8 bytes, big-endian, then the frame's bytes; once a frame is
 *    written it calls onVideoFrameReceived / onAudioFrameReceived with it. Frames arriving before
 *    the connection is up wait in a queue;
 *  - adapts the bitrate once a second, starting from startBitrate (the socket's send buffer holds a
 *    quarter second of it, so that a link that cannot keep up shows as frames left in the queue):
 *    when more than half a second of the current bitrate is still queued, the link is too slow:
 *    onSlowConnectionAlert() and the bitrate drops by a quarter (not below minBitrate); when the
 *    queue has drained and frames went out, it rises by a tenth (not above maxBitrate). Each change
 *    is reported through onStreamingBitrateChanged(bps), in bits per second.
 * nativeStop ends the thread and closes the connection; the frames still queued are dropped.
 *
 * OpusEncoder: hands on to libopus (Debian's libopus-dev). nativeConstructor creates an Opus encoder
 * for the sample rate and channel count (16-bit PCM, as opus_encode takes it); one that Opus refuses
 * (e.g. 44100 Hz) leaves the pointer at 0. nativeEncode cuts the PCM it is given into frames of 20 ms
 * (sampleRate / 50 samples of channels x 2 bytes, little-endian), encodes each whole frame with
 * opus_encode and hands the packet to onFrameEncoded(packet, size, timestamp), the timestamp being
 * that of the call in which the frame began. nativeDestroyInstance frees the encoder.
 */
#include <jni.h>
#include <opus/opus.h>

#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <poll.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/types.h>
#include <time.h>
#include <unistd.h>

#define MEASURE_INTERVAL_MS 1000
#define CONNECT_TIMEOUT_MS 10000
#define POLL_SLICE_MS 100
#define DEFAULT_RTMP_PORT "1935"

/* ---------------------------------------------------------------- StudioCloudService */

struct frame {
    struct frame *next;
    char type; /* 'V' or 'A' */
    char key_frame;
    int64_t timestamp;
    int32_t size;
    unsigned char data[];
};

enum state { IDLE, CONNECTING, CONNECTED, UNCONNECTED, STOPPED };

struct service {
    JavaVM *vm;
    jobject self; /* global reference to the StudioCloudService */
    pthread_mutex_t lock;
    pthread_cond_t wake;
    pthread_t thread;
    int thread_started;
    int stopping;
    enum state state;
    int fd;
    char host[256];
    char port[16];
    char app[512];
    char key[512];
    int min_bps, max_bps, bitrate_bps;
    struct frame *head, *tail;
    size_t queued_bytes;
    size_t sent_in_interval;
    long long next_measure_ms;
};

static long long now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (long long) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

static void check_exception(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env); /* prints and clears it */
    }
}

static void call_void(struct service *s, JNIEnv *env, const char *name) {
    jclass type = (*env)->GetObjectClass(env, s->self);
    jmethodID method = (*env)->GetMethodID(env, type, name, "()V");
    if (method != NULL) (*env)->CallVoidMethod(env, s->self, method);
    check_exception(env);
    (*env)->DeleteLocalRef(env, type);
}

static void call_bitrate_changed(struct service *s, JNIEnv *env, int bps) {
    jclass type = (*env)->GetObjectClass(env, s->self);
    jmethodID method = (*env)->GetMethodID(env, type, "onStreamingBitrateChanged", "(I)V");
    if (method != NULL) (*env)->CallVoidMethod(env, s->self, method, (jint) bps);
    check_exception(env);
    (*env)->DeleteLocalRef(env, type);
}

static void call_frame_received(struct service *s, JNIEnv *env, const struct frame *f) {
    jclass type = (*env)->GetObjectClass(env, s->self);
    const char *name = f->type == 'V' ? "onVideoFrameReceived" : "onAudioFrameReceived";
    jmethodID method = (*env)->GetMethodID(env, type, name, "([BIJ)V");
    jbyteArray data = (*env)->NewByteArray(env, f->size);
    if (method != NULL && data != NULL) {
        (*env)->SetByteArrayRegion(env, data, 0, f->size, (const jbyte *) f->data);
        (*env)->CallVoidMethod(env, s->self, method, data, (jint) f->size, (jlong) f->timestamp);
    }
    check_exception(env);
    if (data != NULL) (*env)->DeleteLocalRef(env, data);
    (*env)->DeleteLocalRef(env, type);
}

static int is_stopping(struct service *s) {
    pthread_mutex_lock(&s->lock);
    int stopping = s->stopping;
    pthread_mutex_unlock(&s->lock);
    return stopping;
}

static void free_queue(struct service *s) {
    while (s->head != NULL) {
        struct frame *next = s->head->next;
        free(s->head);
        s->head = next;
    }
    s->tail = NULL;
    s->queued_bytes = 0;
}

/* rtmp://host[:port][/app]; "[::1]" style hosts are accepted. Returns 0 on success. */
static int parse_url(struct service *s, const char *url) {
    const char *p = strstr(url, "://");
    if (p == NULL) return -1;
    p += 3;
    const char *host_start = p, *host_end;
    if (*p == '[') {
        host_start = p + 1;
        host_end = strchr(host_start, ']');
        if (host_end == NULL) return -1;
        p = host_end + 1;
    } else {
        while (*p != '\0' && *p != ':' && *p != '/') p++;
        host_end = p;
    }
    size_t host_len = (size_t) (host_end - host_start);
    if (host_len == 0 || host_len >= sizeof(s->host)) return -1;
    memcpy(s->host, host_start, host_len);
    s->host[host_len] = '\0';
    strcpy(s->port, DEFAULT_RTMP_PORT);
    if (*p == ':') {
        const char *port_start = ++p;
        while (*p >= '0' && *p <= '9') p++;
        size_t port_len = (size_t) (p - port_start);
        if (port_len == 0 || port_len >= sizeof(s->port)) return -1;
        memcpy(s->port, port_start, port_len);
        s->port[port_len] = '\0';
    }
    if (*p != '\0' && *p != '/') return -1;
    snprintf(s->app, sizeof(s->app), "%s", *p == '/' ? p + 1 : "");
    return 0;
}

/* Non-blocking connect, waited for in slices so that a stop is not held up. Returns the socket. */
static int connect_to_ingest(struct service *s) {
    struct addrinfo hints, *addresses, *a;
    memset(&hints, 0, sizeof(hints));
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(s->host, s->port, &hints, &addresses) != 0) return -1;
    int fd = -1;
    for (a = addresses; a != NULL && fd < 0 && !is_stopping(s); a = a->ai_next) {
        fd = socket(a->ai_family, a->ai_socktype, a->ai_protocol);
        if (fd < 0) continue;
        int send_buffer = s->bitrate_bps / 8 / 4;
        if (send_buffer > 0) setsockopt(fd, SOL_SOCKET, SO_SNDBUF, &send_buffer, sizeof(send_buffer));
        fcntl(fd, F_SETFL, fcntl(fd, F_GETFL) | O_NONBLOCK);
        if (connect(fd, a->ai_addr, a->ai_addrlen) == 0) break;
        int ok = 0;
        if (errno == EINPROGRESS) {
            long long deadline = now_ms() + CONNECT_TIMEOUT_MS;
            while (!is_stopping(s) && now_ms() < deadline) {
                struct pollfd p = { fd, POLLOUT, 0 };
                int ready = poll(&p, 1, POLL_SLICE_MS);
                if (ready < 0 && errno != EINTR) break;
                if (ready > 0) {
                    int error = 0;
                    socklen_t len = sizeof(error);
                    getsockopt(fd, SOL_SOCKET, SO_ERROR, &error, &len);
                    ok = error == 0;
                    break;
                }
            }
        }
        if (!ok) {
            close(fd);
            fd = -1;
        }
    }
    freeaddrinfo(addresses);
    return fd;
}

static void measure(struct service *s, JNIEnv *env);

/* Writes all of buf, measuring while the socket is full. Returns 0, or -1 on error or stop. */
static int send_all(struct service *s, JNIEnv *env, const unsigned char *buf, size_t len) {
    while (len > 0) {
        ssize_t n = send(s->fd, buf, len, MSG_NOSIGNAL);
        if (n > 0) {
            buf += n;
            len -= (size_t) n;
            pthread_mutex_lock(&s->lock);
            s->sent_in_interval += (size_t) n;
            pthread_mutex_unlock(&s->lock);
        } else if (n < 0 && (errno == EAGAIN || errno == EWOULDBLOCK || errno == EINTR)) {
            if (is_stopping(s)) return -1;
            struct pollfd p = { s->fd, POLLOUT, 0 };
            poll(&p, 1, POLL_SLICE_MS);
            measure(s, env);
        } else {
            return -1;
        }
    }
    return 0;
}

/* Once a measure interval has passed: lower the bitrate on a backlog, raise it on a drained queue. */
static void measure(struct service *s, JNIEnv *env) {
    pthread_mutex_lock(&s->lock);
    if (now_ms() < s->next_measure_ms) {
        pthread_mutex_unlock(&s->lock);
        return;
    }
    s->next_measure_ms = now_ms() + MEASURE_INTERVAL_MS;
    int slow = s->queued_bytes > (size_t) s->bitrate_bps / 8 / 2;
    int bitrate = s->bitrate_bps;
    if (slow) {
        bitrate = bitrate - bitrate / 4;
        if (bitrate < s->min_bps) bitrate = s->min_bps;
    } else if (s->queued_bytes == 0 && s->sent_in_interval > 0 && bitrate < s->max_bps) {
        bitrate = bitrate + (bitrate / 10 > 0 ? bitrate / 10 : 1);
        if (bitrate > s->max_bps) bitrate = s->max_bps;
    }
    int changed = bitrate != s->bitrate_bps;
    s->bitrate_bps = bitrate;
    s->sent_in_interval = 0;
    pthread_mutex_unlock(&s->lock);
    if (slow) call_void(s, env, "onSlowConnectionAlert");
    if (changed) call_bitrate_changed(s, env, bitrate);
}

static void put_be(unsigned char *out, uint64_t value, int bytes) {
    for (int i = bytes - 1; i >= 0; i--) {
        out[i] = (unsigned char) (value & 0xff);
        value >>= 8;
    }
}

static void *run_service(void *arg) {
    struct service *s = arg;
    JNIEnv *env;
    if ((*s->vm)->AttachCurrentThreadAsDaemon(s->vm, (void **) &env, NULL) != JNI_OK) return NULL;

    int fd = connect_to_ingest(s);
    pthread_mutex_lock(&s->lock);
    s->fd = fd;
    s->state = fd >= 0 && !s->stopping ? CONNECTED : UNCONNECTED;
    if (s->state == UNCONNECTED) free_queue(s);
    s->next_measure_ms = now_ms() + MEASURE_INTERVAL_MS;
    pthread_mutex_unlock(&s->lock);

    if (s->state == CONNECTED) {
        char line[1100];
        int len = snprintf(line, sizeof(line), "PUBLISH %s %s\n", s->app, s->key);
        if (send_all(s, env, (const unsigned char *) line, (size_t) len) == 0) {
            call_void(s, env, "onServiceDidConnect");
        } else {
            pthread_mutex_lock(&s->lock);
            s->state = UNCONNECTED;
            free_queue(s);
            pthread_mutex_unlock(&s->lock);
        }
    }
    while (s->state == CONNECTED) {
        pthread_mutex_lock(&s->lock);
        while (s->head == NULL && !s->stopping && now_ms() < s->next_measure_ms) {
            long long wait_until = s->next_measure_ms;
            struct timespec ts;
            clock_gettime(CLOCK_REALTIME, &ts);
            long long delta = wait_until - now_ms();
            ts.tv_sec += delta / 1000;
            ts.tv_nsec += (delta % 1000) * 1000000;
            if (ts.tv_nsec >= 1000000000) {
                ts.tv_sec++;
                ts.tv_nsec -= 1000000000;
            }
            pthread_cond_timedwait(&s->wake, &s->lock, &ts);
        }
        if (s->stopping) {
            pthread_mutex_unlock(&s->lock);
            break;
        }
        struct frame *f = s->head;
        if (f != NULL) {
            s->head = f->next;
            if (s->head == NULL) s->tail = NULL;
            s->queued_bytes -= (size_t) f->size;
        }
        pthread_mutex_unlock(&s->lock);

        if (f != NULL) {
            unsigned char header[14];
            header[0] = (unsigned char) f->type;
            header[1] = (unsigned char) f->key_frame;
            put_be(header + 2, (uint32_t) f->size, 4);
            put_be(header + 6, (uint64_t) f->timestamp, 8);
            int sent = send_all(s, env, header, sizeof(header)) == 0
                && send_all(s, env, f->data, (size_t) f->size) == 0;
            if (sent) call_frame_received(s, env, f);
            free(f);
            if (!sent) {
                pthread_mutex_lock(&s->lock);
                s->state = UNCONNECTED;
                free_queue(s);
                pthread_mutex_unlock(&s->lock);
            }
        }
        measure(s, env);
    }
    (*s->vm)->DetachCurrentThread(s->vm);
    return NULL;
}

static void enqueue(JNIEnv *env, struct service *s, char type, jbyteArray data, jint size,
                    jlong timestamp, jboolean key_frame) {
    if (size < 0 || data == NULL) return;
    jsize length = (*env)->GetArrayLength(env, data);
    if (size > length) size = length;
    pthread_mutex_lock(&s->lock);
    int accepts = s->state == CONNECTING || s->state == CONNECTED;
    pthread_mutex_unlock(&s->lock);
    if (!accepts) return;
    struct frame *f = malloc(sizeof(struct frame) + (size_t) size);
    if (f == NULL) return;
    f->next = NULL;
    f->type = type;
    f->key_frame = key_frame ? 1 : 0;
    f->timestamp = timestamp;
    f->size = size;
    (*env)->GetByteArrayRegion(env, data, 0, size, (jbyte *) f->data);
    pthread_mutex_lock(&s->lock);
    if (s->state == CONNECTING || s->state == CONNECTED) {
        if (s->tail != NULL) s->tail->next = f; else s->head = f;
        s->tail = f;
        s->queued_bytes += (size_t) size;
        pthread_cond_signal(&s->wake);
        f = NULL;
    }
    pthread_mutex_unlock(&s->lock);
    free(f);
}

static void stop_service(struct service *s) {
    pthread_mutex_lock(&s->lock);
    s->stopping = 1;
    pthread_cond_broadcast(&s->wake);
    pthread_mutex_unlock(&s->lock);
    if (s->thread_started) {
        pthread_join(s->thread, NULL);
        s->thread_started = 0;
    }
    pthread_mutex_lock(&s->lock);
    if (s->fd >= 0) {
        close(s->fd);
        s->fd = -1;
    }
    s->state = STOPPED;
    free_queue(s);
    pthread_mutex_unlock(&s->lock);
}

static jint int_field(JNIEnv *env, jobject object, const char *name) {
    jclass type = (*env)->GetObjectClass(env, object);
    jfieldID field = (*env)->GetFieldID(env, type, name, "I");
    (*env)->DeleteLocalRef(env, type);
    return field != NULL ? (*env)->GetIntField(env, object, field) : 0;
}

static void string_field(JNIEnv *env, jobject object, const char *name, char *out, size_t size) {
    jclass type = (*env)->GetObjectClass(env, object);
    jfieldID field = (*env)->GetFieldID(env, type, name, "Ljava/lang/String;");
    (*env)->DeleteLocalRef(env, type);
    out[0] = '\0';
    if (field == NULL) return;
    jstring value = (jstring) (*env)->GetObjectField(env, object, field);
    if (value == NULL) return;
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    if (chars != NULL) {
        snprintf(out, size, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    }
    (*env)->DeleteLocalRef(env, value);
}

JNIEXPORT jlong JNICALL
Java_com_valrebex_live_core_StudioCloudService_nativeConstructor(JNIEnv *env, jobject thiz) {
    struct service *s = calloc(1, sizeof(struct service));
    if (s == NULL) return 0;
    (*env)->GetJavaVM(env, &s->vm);
    s->self = (*env)->NewGlobalRef(env, thiz);
    pthread_mutex_init(&s->lock, NULL);
    pthread_cond_init(&s->wake, NULL);
    s->fd = -1;
    s->state = IDLE;
    return (jlong) (intptr_t) s;
}

JNIEXPORT void JNICALL
Java_com_valrebex_live_core_StudioCloudService_nativeDestroyInstance(JNIEnv *env, jobject thiz, jlong pointer) {
    struct service *s = (struct service *) (intptr_t) pointer;
    if (s == NULL) return;
    stop_service(s);
    (*env)->DeleteGlobalRef(env, s->self);
    pthread_cond_destroy(&s->wake);
    pthread_mutex_destroy(&s->lock);
    free(s);
}

JNIEXPORT void JNICALL
Java_com_valrebex_live_core_StudioCloudService_nativeStart(JNIEnv *env, jobject thiz, jlong pointer, jobject config) {
    struct service *s = (struct service *) (intptr_t) pointer;
    if (s == NULL || config == NULL || s->state != IDLE) return;
    char url[1024];
    string_field(env, config, "streamUrl", url, sizeof(url));
    string_field(env, config, "streamKey", s->key, sizeof(s->key));
    s->min_bps = int_field(env, config, "minBitrate") * 1000;
    s->bitrate_bps = int_field(env, config, "startBitrate") * 1000;
    s->max_bps = int_field(env, config, "maxBitrate") * 1000;
    if (parse_url(s, url) != 0) {
        s->state = UNCONNECTED;
        return;
    }
    s->state = CONNECTING;
    if (pthread_create(&s->thread, NULL, run_service, s) == 0) {
        s->thread_started = 1;
    } else {
        s->state = UNCONNECTED;
    }
}

JNIEXPORT void JNICALL
Java_com_valrebex_live_core_StudioCloudService_nativeSendAudio(JNIEnv *env, jobject thiz, jlong pointer,
                                                               jbyteArray frame, jint size, jlong timestamp) {
    struct service *s = (struct service *) (intptr_t) pointer;
    if (s != NULL) enqueue(env, s, 'A', frame, size, timestamp, JNI_FALSE);
}

JNIEXPORT void JNICALL
Java_com_valrebex_live_core_StudioCloudService_nativeSendVideo(JNIEnv *env, jobject thiz, jlong pointer,
                                                               jbyteArray frame, jint size, jlong timestamp,
                                                               jboolean is_key_frame) {
    struct service *s = (struct service *) (intptr_t) pointer;
    if (s != NULL) enqueue(env, s, 'V', frame, size, timestamp, is_key_frame);
}

JNIEXPORT void JNICALL
Java_com_valrebex_live_core_StudioCloudService_nativeStop(JNIEnv *env, jobject thiz, jlong pointer) {
    struct service *s = (struct service *) (intptr_t) pointer;
    if (s != NULL) stop_service(s);
}

/* ---------------------------------------------------------------- OpusEncoder */

#define MAX_PACKET_BYTES 4000 /* as libopus recommends for one packet */

struct encoder {
    OpusEncoder *opus;
    int channels;
    unsigned char *pending; /* one frame being filled */
    int frame_bytes;
    int filled;
    int64_t frame_timestamp;
};

JNIEXPORT jlong JNICALL
Java_com_valrebex_live_core_OpusEncoder_nativeConstructor(JNIEnv *env, jobject thiz, jint sample_rate,
                                                          jint channels, jint bytes_per_channel) {
    if (bytes_per_channel != 2) return 0; /* opus_encode takes 16-bit samples */
    int error;
    OpusEncoder *opus = opus_encoder_create(sample_rate, channels, OPUS_APPLICATION_AUDIO, &error);
    if (error != OPUS_OK) return 0;
    struct encoder *e = calloc(1, sizeof(struct encoder));
    if (e == NULL) {
        opus_encoder_destroy(opus);
        return 0;
    }
    e->opus = opus;
    e->channels = channels;
    e->frame_bytes = sample_rate / 50 * channels * bytes_per_channel;
    e->pending = malloc((size_t) e->frame_bytes);
    if (e->pending == NULL) {
        opus_encoder_destroy(opus);
        free(e);
        return 0;
    }
    return (jlong) (intptr_t) e;
}

JNIEXPORT void JNICALL
Java_com_valrebex_live_core_OpusEncoder_nativeDestroyInstance(JNIEnv *env, jobject thiz, jlong pointer) {
    struct encoder *e = (struct encoder *) (intptr_t) pointer;
    if (e == NULL) return;
    opus_encoder_destroy(e->opus);
    free(e->pending);
    free(e);
}

JNIEXPORT void JNICALL
Java_com_valrebex_live_core_OpusEncoder_nativeEncode(JNIEnv *env, jobject thiz, jlong pointer,
                                                     jbyteArray frame, jint size, jlong timestamp) {
    struct encoder *e = (struct encoder *) (intptr_t) pointer;
    if (e == NULL || frame == NULL || size <= 0) return;
    jsize length = (*env)->GetArrayLength(env, frame);
    if (size > length) size = length;
    jclass type = (*env)->GetObjectClass(env, thiz);
    jmethodID on_frame = (*env)->GetMethodID(env, type, "onFrameEncoded", "([BIJ)V");
    (*env)->DeleteLocalRef(env, type);
    if (on_frame == NULL) {
        check_exception(env);
        return;
    }
    int offset = 0;
    while (offset < size) {
        if (e->filled == 0) e->frame_timestamp = timestamp;
        int take = e->frame_bytes - e->filled;
        if (take > size - offset) take = size - offset;
        (*env)->GetByteArrayRegion(env, frame, offset, take, (jbyte *) e->pending + e->filled);
        e->filled += take;
        offset += take;
        if (e->filled == e->frame_bytes) {
            e->filled = 0;
            int samples = e->frame_bytes / 2;
            opus_int16 pcm[samples];
            for (int i = 0; i < samples; i++)
                pcm[i] = (opus_int16) (e->pending[2 * i] | e->pending[2 * i + 1] << 8);
            unsigned char packet[MAX_PACKET_BYTES];
            opus_int32 size = opus_encode(e->opus, pcm, samples / e->channels, packet, MAX_PACKET_BYTES);
            if (size < 0) continue; /* the frame is dropped */
            jbyteArray encoded = (*env)->NewByteArray(env, size);
            if (encoded == NULL) break;
            (*env)->SetByteArrayRegion(env, encoded, 0, size, (const jbyte *) packet);
            (*env)->CallVoidMethod(env, thiz, on_frame, encoded, (jint) size, (jlong) e->frame_timestamp);
            (*env)->DeleteLocalRef(env, encoded);
            if ((*env)->ExceptionCheck(env)) return; /* thrown on to the caller of encode */
        }
    }
}
