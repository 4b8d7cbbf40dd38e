/*
 * Combines database and network access in one service contract.
 */
package com.zenrivia.framework.service;

public interface IBaseService extends IDatabaseService, INetworkService {


}
