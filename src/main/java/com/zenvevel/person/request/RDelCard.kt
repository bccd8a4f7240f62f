package com.zenvevel.person.request

/**
 * id is the credentials_id of the certificate to delete.
 */
data class RDelCard(val id: Int)
