package com.belrarel.client.model;

/**
 * Element type of ResourceUpdateResponse.list. The bank and city updates keep the raw list as JSON
 * text (jsonArray), so nothing reads fields of this class.
 */
public class BankResouce extends BaseModel {
}
