/*
 * Captures the current account's IGG ID and access key once, at construction, from a compat proxy;
 * the transfer agent sends the access key with each of its requests.
 */
package com.syvitia.sdk.account.transfer;

/**
 * 账号注册参与者，当注册时，需要构造本对象，表示由自身进行注册。
 */
public class IGGAccountTransferParticipator{
  //IGG ID
  private String iggId;
  //IGG接口使用的access key
  private String accessKey;
  
  private IGGAccountTransferCompatProxy compatProxy = new IGGAccountTransferAgentCompaDefaultProxy();
  
  /**
   * IGGAccountTransferParticipator的构造函数。
   */
  public IGGAccountTransferParticipator(){
      iggId = compatProxy.getIGGId();
      accessKey = compatProxy.getAccessKey();
  }

  public String getIGGId() {
      return iggId;
  }

  public String getAccessKey() {
      return accessKey;
  }
}
