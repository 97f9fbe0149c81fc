/*
 * Holds one link between a third-party account of a given bind type and the IGG account it maps
 * to. The finder builds one of these for each entry in a lookup reply through the factory, then
 * fills in the IGG ID.
 */
package com.syvitia.sdk.account.relationship;

import com.syvitia.sdk.account.IGGAccountBindType;

// 账号关联信息
public class IGGAccountRelationship {
    // 与当前账号关联的IGG账号
    private String IGGId;
    
    // 第三方绑定的类型
    private IGGAccountBindType bindType;
    
    // 关联的第三方账号ID
    private String relationshipId;
    
    /**
     * Sets only the bind type and the third-party ID; the IGG ID stays null until setIGGId is
     * called.
     */
    public static IGGAccountRelationship relationship(IGGAccountBindType type, String relationshipId){
        IGGAccountRelationship result = new IGGAccountRelationship();
        result.setRelationshipId(relationshipId);
        result.setType(type);
        return result;
    }
    
    ///////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////
    
    public void setIGGId(String value){
        IGGId = value;
    }
    
    public String getIGGId(){
        return IGGId;
    }
    
    public String getRelationshipId() {
        return relationshipId;
    }

    public void setRelationshipId(String relationshipId) {
        this.relationshipId = relationshipId;
    }

    public IGGAccountBindType getType() {
        return bindType;
    }

    public void setType(IGGAccountBindType bindType) {
        this.bindType = bindType;
    }
}
