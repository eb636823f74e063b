/*
 * Holds current and peak viewer counts plus a list of ranges.
 */
package com.valrebex.live.service.model.vimeo

data class VmViewers(val current: Int,
                     val peak: Int,
                     val map: List<VmRange>)
