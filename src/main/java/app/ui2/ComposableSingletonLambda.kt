/*
 * Dispatches on a fixed integer id to one of many small bodies, each called with two untyped
 * arguments. Ids 0–16 and 22 cast the arguments to a Composer and an Int of change flags, then
 * render a fixed text label or icon. Ids 17–21 ignore the first argument and turn the second into
 * a single value or a list. Id 23 returns the first argument, and 24 and above add an element to a
 * context set.
 */
package app.ui2

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Send
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import coroutines.CoroutineContextElement
import coroutines.CoroutineContextSet
import cloud.renrira.classcheck.data.RewardExchangeRuleEntity
import cloud.renrira.classcheck.data.RewardSummary
import cloud.renrira.classcheck.data.StudentSummary
import functions.ComposableFunction2

/**
 * lambdaId is fixed at construction and chooses the branch on every call. Any id above 23 takes
 * the else branch, which does exactly what 24 does.
 */
class ComposableSingletonLambda(val lambdaId:Int):ComposableFunction2{
/**
 * Both parameters stay Any? so that one class can cover all these signatures. Each branch casts
 * without checking, so arguments of the wrong type for the id throw ClassCastException.
 */
override fun invoke(first:Any?,second:Any?):Any?=when(lambdaId){
0->renderComposable(first,second){
Text("替代规则")
}
1->renderComposable(first,second){
Text("搜索学号或姓名")
}
2->renderComposable(first,second){
androidx.compose.material3.Text("小红花数量（1～1000朵）")
}
3->renderComposable(first,second){
androidx.compose.material3.Text("优秀星数量（1～1000颗）")
}
4->renderComposable(first,second){
androidx.compose.material3.Text("兑奖明细")
}
5->renderComposable(first,second){
androidx.compose.material3.Text("编辑")
}
6->renderComposable(first,second){
androidx.compose.material3.Text("删除")
}
7->renderComposable(first,second){
Icon(Icons.Rounded.ArrowBack,"返回")
}
8->renderComposable(first,second){
androidx.compose.material3.Text("输入名称")
}
9->renderComposable(first,second){
androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Rounded.Remove,"减少")
}
10->renderComposable(first,second){
androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Rounded.Add,"增加")
}
11->renderComposable(first,second){
androidx.compose.material3.Text("搜索学号或姓名")
}
12->renderComposable(first,second){
androidx.compose.material3.Text("选择统计月份")
}
13->renderComposable(first,second){
androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.AutoMirrored.Rounded.Send,"分享奖励统计图片",tint = appMutedText())
}
14->renderComposable(first,second){
androidx.compose.material3.Text("修改记录保留时长")
}
15->renderComposable(first,second){
androidx.compose.material3.Text("未设置家长电话")
}
16->renderComposable(first,second){
Text(text = "未设置家长电话")
}
// Ids 17 to 19 return one property of second: option.name, mode.name or student.id.
17->{
val option=second as SaveableOption
option.name
}
18->{
val mode=second as SaveableMode
mode.name
}
19->{
val student=second as StudentSummary
student.id
}
20->{
// A null summary gives listOf(""), otherwise a list of nine fields. A missing stock becomes -1 and
// a missing totalStock becomes -1L.
val summary=second as RewardSummary?
if(summary == null)listOf("")else listOf(summary.id,summary.name,summary.costType,summary.costAmount,summary.stock ?: -1,summary.totalStock ?: -1L,summary.redeemedQuantity,summary.updatedAt,summary.allowsMixed)
}
21->{
// A null entity gives listOf(false). A present entity's list starts with true, and null
// flowersPerStar, flowerUnits or starUnits each become 0.
val entity=second as RewardExchangeRuleEntity?
if(entity == null)listOf(false)else listOf(true,entity.flowersPerStar ?: 0,entity.revision,entity.isEnabled,entity.flowerUnits ?: 0,entity.starUnits ?: 0)
}
22->renderComposable(first,second){
Icon(Icons.Rounded.Close,"清除",modifier = Modifier.size(16.dp),tint = MaterialTheme.colorScheme.onSurface.copy(0.60f))
}
23->{
// Returns first unchanged and ignores second.
val accumulated=first as Boolean
accumulated
}
24->{
// Treats first as the set built so far and returns it plus the element in second.
val element=second as CoroutineContextElement
(first as CoroutineContextSet).plus(element)
}
else->{
val element=second as CoroutineContextElement
(first as CoroutineContextSet).plus(element)
}
}

// Runs a composable body as the (Composer, changed) function it compiles to.
@Suppress("UNCHECKED_CAST")
private fun renderComposable(composer:Any?,changed:Any?,content:@Composable ()->Unit):Unit{
(content as (Composer,Int)->Unit)(composer as Composer,changed as Int)
}
}
