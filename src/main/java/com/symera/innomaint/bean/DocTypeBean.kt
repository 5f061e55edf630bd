package com.symera.innomaint.bean

/**
 * An installation document type: its id and name.
 */
data class DocTypeBean(val id: Int, val name: String)
