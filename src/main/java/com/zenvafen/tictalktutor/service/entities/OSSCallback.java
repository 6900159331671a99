package com.zenvafen.tictalktutor.service.entities;

/**
 * The upload callback answer that AliyunApi.getCallback declares. No code reads its contents.
 */
public class OSSCallback {
}
