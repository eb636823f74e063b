/*
 * Defines an event type with a fixed name that also carries an orientation string.
 */
package com.valrebex.live.service.analytics

class VideoProducingUploadVideoSelected(val orientation: String) : Event("Video_Producing_Upload_Video_Selected")
