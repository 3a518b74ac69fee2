package com.belrarel.client.model;

/**
 * The assets part of the user info reply (C3000/M3003). UserInfoResponse binds the body onto it,
 * but no screen reads a field of it, so it declares none.
 */
public class AssetsModel extends BaseModel {
}
