ServerEvents.recipes(event => {
  event.custom({
    type: 'create:crushing',
    ingredients: [{ item: 'draconicevolution:overworld_draconium_ore' }],
    results: [{ item: 'draconicevolution:draconium_dust', count: 2 }]
  })
  event.custom({
    type: 'create:mixing',
    ingredients: [{ item: 'draconicevolution:draconium_dust' }],
    results: [{ item: 'draconicevolution:draconium_ingot' }],
    heatRequirement: 'heated'
  })
})
