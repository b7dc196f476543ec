// Stand-in: kotlin-reflect's KDeclarationContainerImpl: the class or package that reflected
// members belong to.
package kreflect

interface DeclarationContainer
