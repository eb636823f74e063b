/*
 * Contract for supplying a VmVideo, bound in the Kodein factory module.
 */
package app.result.privacy

import com.valrebex.live.service.model.vimeo.VmVideo

interface VideoProvider {
    val video: VmVideo
}
