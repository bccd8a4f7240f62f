package com.zenvevel.safe.entity

/**
 * A node of the organisation tree (QueryOrganTree): the node and its leaves, as common's OrgEntity.
 */
typealias QueryOrganTreeE = com.zenvevel.common.view.entity.OrgEntity
