/*
 * Pairs a nullable Long user id with a pattern string, one getter/setter pair per field, and no
 * constructor or setter checks either value.
 */
package com.belrarel.client.model;

public class LockPattern {
    private Long userId;
    /**
     * The field shares its name with the class, which Java allows because fields and types live in
     * separate namespaces.
     */
    private String LockPattern;

    public LockPattern() {
        super();
    }

    public LockPattern(Long userId ) {
        super();
        this.userId = userId;
    }
    public LockPattern(Long userId,String LockPattern) {
        super();
        this.userId = userId;
        this.LockPattern = LockPattern;
    }

    
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getLockPattern() {
        return LockPattern;
    }

    public void setLockPattern(String LockPattern) {
        this.LockPattern = LockPattern;
    }

   
}
