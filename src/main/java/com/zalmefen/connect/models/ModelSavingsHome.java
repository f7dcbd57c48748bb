package com.zalmefen.connect.models;

/**
 * Savings block of a home tile; nothing here reads its content.
 */
public class ModelSavingsHome {
}
