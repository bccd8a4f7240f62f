package com.zenvevel.person.request

/**
 * Body of the encryption trial call; it carries no field.
 */
class RTryEncode
