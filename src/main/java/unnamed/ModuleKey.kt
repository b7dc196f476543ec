package unnamed

class ModuleKey(val owner: ModuleOwner, val module: BaseMessage, val tag: String) {

    // keys are compared by module only
    override fun equals(other: Any?): Boolean {
        // A non-ModuleKey argument gives null, so equals returns false for it.
        return this.module == (other as? ModuleKey)?.module
    }

    override fun hashCode(): Int {
        return module.hashCode()
    }
}
