package com.zenvevel.common.widget.multiview

/**
 * The picture picker of this package is PhotoPicker1, the fuller one in multiview1.
 */
typealias PhotoPicker = com.zenvevel.common.widget.multiview1.PhotoPicker1
